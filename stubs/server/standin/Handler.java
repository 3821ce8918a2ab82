package standin;

/**
 * 后台替身的一个接口（一个请求路径）：读应用发来的参数，答出应用的 Parser 读的内容。
 */
interface Handler {

	Reply handle(Call call) throws Exception;
}
