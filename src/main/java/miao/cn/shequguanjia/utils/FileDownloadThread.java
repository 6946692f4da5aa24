/*
 * Downloads one fixed-size byte range of a URL into the matching offset of a shared file, so
 * several instances can fill one file in parallel. A polling thread reads progress and completion
 * from volatile fields. isCompleted also becomes true after an IOException, so it marks the end of
 * the attempt, not success; only downloadLength shows how much arrived.
 */
package miao.cn.shequguanjia.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/** 分段下载线程：第threadNo段(从1起)，每段blockSize字节，写入文件的对应位置 */
public class FileDownloadThread extends Thread {

	private URL url;
	private File file;
	private int startPos;
	private int endPos;
	private volatile int downloadLength;
	private volatile boolean isCompleted;

	public FileDownloadThread(URL url, File file, int blockSize, int threadNo) {
		this.url = url;
		this.file = file;
		// threadNo counts from 1: with blockSize 1000, thread 2 covers bytes 1000 to 1999
		// inclusive.
		this.startPos = blockSize * (threadNo - 1);
		this.endPos = blockSize * threadNo - 1;
	}

	@Override
	public void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("Range", "bytes=" + startPos + "-" + endPos);
			BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {// 服务端不支持Range时跳到本段开头
				// Reads and discards startPos single bytes, stopping early if the stream ends
				// first.
				for (int n = startPos; n > 0 && in.read() != -1; n--) {
				}
			}
			RandomAccessFile raf = new RandomAccessFile(file, "rw");
			// Each thread opens its own RandomAccessFile and writes only its own range, so no file
			// pointer is shared between threads.
			raf.seek(startPos);
			byte[] buffer = new byte[1024];
			int len;
			// rest caps every read at the block end, so a full 200 body is never written past this
			// block; a block running past the end of the content stops when the stream ends.
			int rest = endPos - startPos + 1;
			while (rest > 0 && (len = in.read(buffer, 0, Math.min(buffer.length, rest))) != -1) {
				raf.write(buffer, 0, len);
				rest -= len;
				downloadLength += len;
			}
			raf.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		isCompleted = true;
	}

	public int getDownloadLength() {
		return downloadLength;
	}

	public boolean isCompleted() {
		return isCompleted;
	}
}
