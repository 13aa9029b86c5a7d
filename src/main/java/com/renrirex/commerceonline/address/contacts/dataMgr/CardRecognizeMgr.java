/*
 * Sends a card photo to a remote recognition service and turns the vCard-style reply into a
 * Customer. cardRecognize starts a background thread that compresses the image, posts the raw
 * bytes, and feeds each reply line to parse, which fills the shared customer field. The thread
 * then posts message 1 on success or 0 on failure to the handler, which calls the stored listener
 * on the handler's thread. Because customer and listener are instance fields, one instance serves
 * one recognition at a time. doUploadFile and storeImageToFile are static helpers that touch no
 * instance state.
 */
package com.renrirex.commerceonline.address.contacts.dataMgr;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renrirex.commerceonline.address.customer.bean.Customer;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.widget.ImageCompressor;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class CardRecognizeMgr {

	private static String ENCODING = "UTF-8";// 例如：GBK，UTF-8，GB2312
	private com.renrirex.commerceonline.com.NetCallBack listener;

	private String boundary = "----" + System.currentTimeMillis();

	private static final String user = "user@mail.example";
	
	private static final String pass = "YOUR_PASSWORD";

	private Customer customer;

	/**
	 * Each call builds a new object rather than returning a shared one, so every caller gets its
	 * own customer and listener.
	 */
	public static CardRecognizeMgr getInstance() {
		return new CardRecognizeMgr();
	}

	/**
	 * The listener is stored before the thread starts so that the handler can reach it when the
	 * result message arrives.
	 */
	public void cardRecognize(final String filePath,final NetCallBack listener) {
		this.listener = listener;
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				// A fresh Customer on each call means fields the reply lacks stay unset instead of
				// carrying over from an earlier card.
				customer = new Customer();
		        URL url = null;
		        HttpURLConnection con = null;
		        OutputStream out = null;
		        boolean success = false;
		        try{
		        	System.out.println(filePath);
		        	byte[] d = ImageCompressor.getInstance().getimageForCardRecognize(filePath);
		            // The size parameter gives the service the byte count of the raw octet-stream
		            // body written below.
		            url = new URL("http://bcr2.intsig.net/BCRService/BCR_VCF2?PIN=YOUR_PIN&user="+user+"&pass="+pass+"&lang=15&size="+d.length);
		            con = (HttpURLConnection) url.openConnection();
		            con.setDoOutput(true);
		            con.setDoInput(true);
		            con.setConnectTimeout(10000);
		            con.setReadTimeout(10000);
		            con.setRequestMethod("POST");
		            con.addRequestProperty("Content-Type", "application/octet-stream");
		            con.addRequestProperty("Charset", "UTF-8");
		            con.setUseCaches(false);
		            con.connect();
		            out = con.getOutputStream();
		            out.write(d);
		            // getResponseCode finishes the request; any code other than 200 leaves success
		            // false, so the failure message is sent below.
		            int code = con.getResponseCode();
		            System.out.println("code=" + code);
		            if (code == HttpURLConnection.HTTP_OK){
		            	InputStream in = con.getInputStream();
		            	InputStreamReader is = new InputStreamReader(in, "utf-8");
		            	BufferedReader br = new BufferedReader(is);
		            	String str;
		            	String returnStr = null;
		            	while((str = br.readLine())!=null)
		            	{
		            		returnStr += str + "\n";
		            		// Each line is parsed as it is read, so customer is complete when the
		            		// loop ends, before message 1 is sent.
		            		parse(str);
		            	}
		            	System.out.println(returnStr);
		            	is.close();
		            	br.close();
		            	in.close();
		            	success = true;
		            	handler.sendEmptyMessage(1);
		            	
		            }
		            con.disconnect();
		        }catch(MalformedURLException e){
		            e.printStackTrace();
		        }catch(IOException e){
		            e.printStackTrace();
		        }
		        // A non-200 reply and a caught MalformedURLException or IOException, such as a
		        // 10-second timeout, all end here in message 0.
		        if (!success) {
		        	handler.sendEmptyMessage(0);
		        }
			}
		});
		t.start();
	}

	/**
	 * Matches each line by its prefix and copies the text after the first colon into one Customer
	 * field. A line that matches no prefix is ignored, and a repeated property overwrites the
	 * earlier value. Example: "TEL;CELL;VOICE:12345" splits into "TEL;CELL;VOICE" and "12345" and
	 * sets mobile.
	 */
	public void parse(String str) {
		if (str.startsWith("FN;")) {
			String[] arr = str.split(":");
			if (arr.length > 1) {
				customer.setName(arr[1]);
			}
		}
		if (str.startsWith("TEL;CELL;VOICE")) {
			String[] arr = str.split(":");
			if (arr.length > 1) {
				customer.setMobile(arr[1]);
			}
		}
		if (str.startsWith("TEL;WORK;VOICE")) {
			String[] arr = str.split(":");
			if (arr.length > 1) {
				customer.setPhone(arr[1]);
			}
		}
		if (str.startsWith("EMAIL;PREF;INTERNET")) {
			String[] arr = str.split(":");
			if (arr.length > 1) {
				customer.setEmail(arr[1]);
			}
		}
		if (str.startsWith("URL;WORK;")) {
			String[] arr = str.split(":", 2);
			if (arr.length > 1) {
				customer.setWebsite(arr[1]);
			}
		}
		if (str.startsWith("TITLE;")) {
			String[] arr = str.split(":");
			if (arr.length > 1) {
				customer.setJob(arr[1]);
			}
		}
		if (str.startsWith("ORG;")) {
			String[] arr = str.split(":");
			if (arr.length > 1) {
				// ORG values are semicolon-separated, and the second part wins when present:
				// "ORG;X:Acme;Sales" sets "Sales", while "ORG;X:Acme" sets "Acme".
				String[] values = arr[1].split(";");
				if(values.length>1){
					customer.setCompanyname(values[1]);
				}else{
					customer.setCompanyname(values[0]);
				}
			}
		}
		if (str.startsWith("LABEL;WORK;PREF;")) {
			String[] arr = str.split(":");
			if (arr.length > 1) {
				// Only the text before the first comma of the label is kept as the company
				// address.
				customer.setCompanyaddr(arr[1].split(",")[0]);
			}
		}
		if (str.startsWith("TEL;WORK;FAX")) {
			String[] arr = str.split(":");
			if (arr.length > 1) {
				customer.setFax(arr[1]);
			}
		}

	}

	/* 上传图片 */
	@SuppressWarnings("unused")
	private static String doUploadFile(String uploadURL, String uploadFile) {
		// Posts one file as a multipart body and returns the reply lines joined with newlines, or
		// "" on any exception.
		String returnStr = "";
		int size = 8192;
		String newLine = "\r\n";
		// 文件边界
		String boundaryPrefix = "--";
		String boundary = "******";

		DataOutputStream ds = null;

		try {
			URL url = new URL(uploadURL);
			HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();

			/* 设置Http Header内容 */
			httpURLConnection.setChunkedStreamingMode(128 * 1024);
			// 设置传送的method=POST
			httpURLConnection.setRequestMethod("POST");
			httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
			httpURLConnection.setRequestProperty("Charset", "UTF-8");
			httpURLConnection.setRequestProperty("Content-Type", "multipart/octet-stream;boundary=" + boundary);
			// 设置连接超时为30秒
			httpURLConnection.setConnectTimeout(30 * 1000);
			// 禁用网络缓存方式
			httpURLConnection.setUseCaches(false);
			// 设置是否向HttpURLConnection输出
			httpURLConnection.setDoOutput(true);
			// 设置是否从httpUrlConnection读入
			httpURLConnection.setDoInput(true);
			ds = new DataOutputStream(httpURLConnection.getOutputStream());
			// The body is laid out as the opening boundary line, a Content-Disposition header with
			// the file name after the last '/', a blank line, the raw bytes, then a newline and
			// the closing boundary with its trailing "--".
			ds.writeBytes(boundaryPrefix + boundary + newLine);
			// Http Content-Disposition
			ds.writeBytes("Content-Disposition: form-data; " + "name=\"imgFile\"; filename=\""
					+ uploadFile.substring(uploadFile.lastIndexOf("/") + 1) + "\"" + newLine);
			ds.writeBytes(newLine);
			FileInputStream fStream = new FileInputStream(uploadFile);
			byte[] buffer = new byte[size];
			int length = -1;
			// Copies in 8192-byte chunks; the last read may be shorter, so only length bytes are
			// written.
			while ((length = fStream.read(buffer)) != -1) {
				Log.v("LoginCount", length + "");
				ds.write(buffer, 0, length);
			}
			fStream.close();
			ds.writeBytes(newLine);
			ds.writeBytes(boundaryPrefix + boundary + boundaryPrefix + newLine);
			ds.flush();

			// Getting the input stream completes the chunked request and waits for the reply.
			InputStream ins = httpURLConnection.getInputStream();
           	InputStreamReader isr = new InputStreamReader(ins, "utf-8");
           	BufferedReader br = new BufferedReader(isr);
           	String str;
           	while((str = br.readLine())!=null)
           	{
           		returnStr += str + "\n";
           	}
           	Log.v("optreturn", returnStr);
           	ins.close();

		} catch (Exception e) {
			// Any failure, including one partway through reading the reply, discards partial text
			// and returns an empty string.
			returnStr = "";
			e.printStackTrace();
		} finally {
			if (ds != null) {
				try {
					ds.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return returnStr;
	}

	/**
	 * 将经过处理后的图片保存到指定的文件路径
	 * 
	 * @param filePath
	 * @param bitmap
	 */
	private static String storeImageToFile(Bitmap bitmap, String filePath) {

		/**
		 * 判断图片是否存在，存在则删除在创建，不存在则直接创建
		 */
		String s = null;
		// Returns null when the bitmap is null or the file cannot be opened or written. Otherwise
		// it deletes any existing file at filePath, writes the bitmap there as PNG, and returns
		// the path. PNG is lossless, so the quality value 100 has no effect.
		if (bitmap != null) {

			Environment.getExternalStorageDirectory();
			File file = new File(filePath);
			file.delete();
			File tempfile = new File(filePath);
			ByteArrayOutputStream steam = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, steam);
			byte[] buffer = steam.toByteArray();
			RandomAccessFile accessFile;
			try {
				accessFile = new RandomAccessFile(tempfile, "rw");
				accessFile.write(buffer);
			} catch (Exception e) {
				return s;
			}
			try {
				steam.close();
				accessFile.close();
			} catch (IOException e) {
			}
			s = tempfile.getPath();
		}
		return s;
	}
	/**
	 * The no-argument Handler binds to the Looper of the thread that creates this instance, so
	 * listener callbacks run on that thread, not on the worker thread.
	 */
	private Handler handler=new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 失败返回码
			case 0:
				// Failure passes null, so onFail receives no detail about the cause.
				listener.onFail(null);
				break;
			// 成功返回码
			case 1:
				listener.onSucess(customer);
				break;
			}
		};
	};
}
