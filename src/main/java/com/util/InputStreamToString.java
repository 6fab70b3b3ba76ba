/*
 * Reads an input stream to its end into memory, decodes the bytes as UTF-8 and closes the stream;
 * the three methods differ only in read-buffer size.
 */
package com.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class InputStreamToString {

	/**
	 * 輸入流轉換為 字符串 
	 * 
	 * @param is
	 * @return
	 * @throws IOException
	 */
	public static String isToString(InputStream is) throws IOException {
		byte[] b = new byte[1024];
		int len = 0;
		// 在内存中创造一个容量比较大byte数组
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		while ((len = is.read(b)) != -1) {
			baos.write(b, 0, len);
		}
		// Decoding once after all reads keeps multi-byte UTF-8 characters intact even when a read
		// splits them across buffers.
		byte[] data = baos.toByteArray();
		baos.close();
		is.close();
		// 将字节数组转换为字符串并返回
		return new String(data, "utf-8");
	}
	
	
	public static String MyIsToString(InputStream is) throws IOException {
		byte[] b = new byte[1024];
		int len = 0;
		// 在内存中创造一个容量比较大byte数组
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		while ((len = is.read(b)) != -1) {
			
			baos.write(b, 0, len);
		}
		byte[] data = baos.toByteArray();
		baos.close();
		is.close();
		// 将字节数组转换为字符串并返回
		return new String(data, "utf-8");
		
	}

	/**
	 * 輸入流的最大長度   不 丟失任何一個字符
	 * @param is
	 * @param contentLength
	 * @return
	 * @throws Exception
	 */
	public static String getString(InputStream is,int contentLength) throws Exception {
		// contentLength only sizes the read buffer; the loop still reads until end of stream, and
		// a negative value throws NegativeArraySizeException.
		byte[] b = new byte[contentLength];
		int len = 0;
		// 在内存中创造一个容量比较大byte数组
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		while ((len = is.read(b)) != -1) {
			baos.write(b, 0, len);
		}
		byte[] data = baos.toByteArray();
		baos.close();
		is.close();
		// 将字节数组转换为字符串并返回
		return new String(data, "utf-8");

	}
}
