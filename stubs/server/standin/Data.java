/*
 * Each rows call rereads its file from disk, and lookup scans the rows in order and returns the
 * first match.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * 后台替身的参考数据（真实服务器自带的科室、病区、医院、省份、职称、字典等），
 * 放在 stubs/server/data/ 下的制表符分隔文件中；# 开头的行是说明。
 * 目录取系统属性 standin.data，默认 stubs/server/data（在项目目录下运行）。
 */
final class Data {

	static final File DIR = new File(System.getProperty("standin.data", "stubs/server/data"));

	private Data() {
	}

	/** 一个数据文件的各行，每行按制表符分成列 */
	static List<String[]> rows(String file) {
		List<String[]> rows = new ArrayList<String[]>();
		try {
			for (String line : Files.readAllLines(new File(DIR, file).toPath(), StandardCharsets.UTF_8)) {
				if (!line.trim().isEmpty() && !line.startsWith("#")) {
					rows.add(line.split("\t", -1));
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("读不到后台替身的数据文件 " + new File(DIR, file).getAbsolutePath(), e);
		}
		return rows;
	}

	/** 第 keyColumn 列等于 key 的行的第 column 列，没有则为 null */
	static String lookup(List<String[]> rows, int keyColumn, String key, int column) {
		for (String[] row : rows) {
			if (row[keyColumn].equals(key)) {
				return row[column];
			}
		}
		return null;
	}
}
