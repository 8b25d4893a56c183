/*
 * Writes a multipart/form-data body onto a caller's stream, in an order the calls must follow:
 * text parts, then file parts, then paramsEnd with the closing delimiter and a flush. readString
 * then reads the reply. Each part opens with a delimiter line, its headers and a blank line, and
 * ends with CRLF.
 */
package com.dalvebex.business.settingActivity.uploadpic;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.Map;

/**
 * 写 multipart/form-data 请求体. 调用者的请求头是
 * "multipart/form-data; boundary=--my_boundary--", 所以分隔行是 "--" + BOUNDARY.
 */
public class NetUtil {

	/**
	 * Combined with PREFIX, this gives the part delimiter "----my_boundary--".
	 */
	private static final String BOUNDARY = "--my_boundary--";

	private static final String PREFIX = "--";

	private static final String LINE_END = "\r\n";

	private static final String CHARSET = "UTF-8";

	private NetUtil() {
	}

	/**
	 * 文本参数
	 */
	public static void writeStringParams(Map<String, String> params, DataOutputStream ds) throws IOException {
		for (Map.Entry<String, String> entry : params.entrySet()) {
			StringBuilder sb = new StringBuilder();
			sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
			sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey())
					.append("\"").append(LINE_END);
			sb.append("Content-Type: text/plain; charset=").append(CHARSET).append(LINE_END);
			sb.append(LINE_END);
			// The CRLF after the value ends the part, so the next delimiter starts on its own
			// line.
			sb.append(entry.getValue()).append(LINE_END);
			ds.write(sb.toString().getBytes(CHARSET));
		}
	}

	/**
	 * 文件参数
	 */
	public static void writeFileParams(Map<String, File> params, DataOutputStream ds) throws IOException {
		for (Map.Entry<String, File> entry : params.entrySet()) {
			File file = entry.getValue();
			// Guesses the type from the file name's extension, for example "avatar.jpg" gives
			// image/jpeg. Unknown extensions fall back to application/octet-stream.
			String contentType = URLConnection.guessContentTypeFromName(file.getName());
			if (contentType == null) {
				contentType = "application/octet-stream";
			}
			StringBuilder sb = new StringBuilder();
			sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
			sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey())
					.append("\"; filename=\"").append(file.getName()).append("\"").append(LINE_END);
			sb.append("Content-Type: ").append(contentType).append(LINE_END);
			sb.append(LINE_END);
			ds.write(sb.toString().getBytes(CHARSET));
			InputStream is = new FileInputStream(file);
			byte[] buffer = new byte[4096];
			int len;
			while ((len = is.read(buffer)) != -1) {
				ds.write(buffer, 0, len);
			}
			is.close();
			// The CRLF after the raw bytes separates the file from the next delimiter.
			ds.write(LINE_END.getBytes(CHARSET));
		}
	}

	/**
	 * 结束分隔行
	 */
	public static void paramsEnd(DataOutputStream ds) throws IOException {
		// Writes the closing line "----my_boundary----", which ends the body. No part may follow
		// it.
		ds.write((PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes(CHARSET));
		ds.flush();
	}

	/**
	 * 读取响应文本 (UTF-8)
	 */
	public static String readString(InputStream is) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		while ((len = is.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		is.close();
		// The whole reply is buffered and decoded once, so a multi-byte UTF-8 character split
		// across two reads still decodes whole.
		return new String(bos.toByteArray(), CHARSET);
	}
}
