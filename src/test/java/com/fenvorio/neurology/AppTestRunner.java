package com.fenvorio.neurology;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric 的 android-all 里带着旧版 org.apache.http 的一部分类（如 SSLSocketFactory），与应用所用的
 * httpclient 4.5 混用时 https 请求会出错；这里让 org.apache.http 整个从 httpclient 加载。
 */
public class AppTestRunner extends RobolectricTestRunner {
	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// doNotAcquirePackage makes Robolectric leave every class under this prefix to the
		// ordinary test class loader, so all of org.apache.http comes from one httpclient jar.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http.")
				.build();
	}
}
