/*
 * Describes one attachment by URL, name, type and file name, and can wire a view so that a click
 * fetches the file through a web service and opens it in a viewer screen. When no type is set, the
 * type falls back to the extension of the name. The preview check compares that type against fixed
 * lists of image, document and archive extensions. A click runs the request on a new thread, then
 * either starts the viewer with the returned path or shows the server's message.
 */
package com.renrirex.commerceonline.business.entity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*************************************************************************************************************
 * 类名称: EnClosure.java
 * 类描述： 附件 
*************************************************************************************************************/
public class EnClosure {
	/**
	 * This field is set only by setLookListener; the click handler itself uses the final parameter
	 * it captures.
	 */
	private Activity context;
	private String attachmentUrl;
	private String attachmentName;
	private String attachmentType;
	private String fileName;
	
	public String getFileName() {
		return fileName;
	}
	
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	/**
	* 重置toString方法 
	* @return_type：String
	*/
	@Override
	public String toString() {
		// fileName is not part of this text, and the name and type appear under the labels
		// annexName and attachType.
		return "EnClosure [attachmentUrl=" + attachmentUrl + ", annexName="
				+ attachmentName + ", attachType=" + attachmentType + "]";
	}
	
	public EnClosure() {
		super();
	}

	/** *********************************************************************
	 * 函数名称: EnClosure 功能说明: 构造方法
	 * 
	 * @param： attachmentUrl 附件URL
	 * @param： attachmentName 附件名称
	 * @param： attachmentType 附件类型
	 ************************************************************************/

	public EnClosure(String attachmentUrl, String attachmentName,
			String attachmentType) {
		super();
		this.attachmentUrl = attachmentUrl;
		this.attachmentName = attachmentName;
		this.attachmentType = attachmentType;
	}
	
	public EnClosure(String attachmentUrl, String attachmentName,
			String attachmentType,String fileName) {
		super();
		this.attachmentUrl = attachmentUrl;
		this.attachmentName = attachmentName;
		this.attachmentType = attachmentType;
		this.fileName = fileName;
	}

	/**
	 * @return the attachmentUrl
	 */
	public String getAttachmentUrl() {
		return attachmentUrl;
	}

	/**
	 * @param attachmentUrl
	 *            the attachmentUrl to set
	 */
	public void setAttachmentUrl(String attachmentUrl) {
		this.attachmentUrl = attachmentUrl;
	}

	/**
	 * @return the attachmentName
	 */
	public String getAttachmentName() {
		return attachmentName;
	}

	/**
	 * @param attachmentName
	 *            the attachmentName to set
	 */
	public void setAttachmentName(String attachmentName) {
		this.attachmentName = attachmentName;
	}

	/**
	 * @return the attachmentType
	 */
	public String getAttachmentType() {
		// When no type is set, the type comes from the text after the last dot, so "report.pdf"
		// gives "pdf". A name without a dot gives the whole name, since lastIndexOf returns -1 and
		// the substring starts at 0. The result is null only when both type and name are null.
		if (attachmentType == null && attachmentName != null) {
			return attachmentName.substring(
					attachmentName.lastIndexOf(".") + 1,
					attachmentName.length());
		}
		return attachmentType;
	}

	/**
	 * @param attachmentType
	 *            the attachmentType to set
	 */
	public void setAttachmentType(String attachmentType) {
		this.attachmentType = attachmentType;
	}

	// 查看添加监听事件
	public void setLookListener(View view, final Activity context) {
		this.context = context;
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The web service call runs on a new thread, so each click starts its own request
				// away from the thread that handles the click.
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							final String url = EnClosure.this
									.getAttachmentUrl();
							final String namespace = "http://10.30.91.24:8080/hzsm/ws/AxisService";// 命名空间,跟调用的webservice有关，一般为wsdl文件中
																						// targetNamespace
																						// 的值
							final String method = "LoadFile";// 调用方法名
							final String URL = "http://service.example/hzsm//ws/AxisService?wsdl";// 调用WebService
																				// URL

							JSONObject strUrl = new JSONObject();
							// The attachment URL is sent as the filePath member of a JSON object,
							// passed as the single urlJson parameter of the LoadFile call.
							strUrl.put("filePath", url);
							List<String[]> list = new ArrayList<String[]>();
							list.add(new String[] { "urlJson",
									strUrl.toString() });
							String obj = (String) WebServiceRequest
									.CallWebService(method, namespace, list, URL);
							// The reply must be a JSON object with filePath and status members; a
							// missing member throws JSONException, which ends in the failure
							// toast.
							JSONObject json = new JSONObject(obj);
							String filePath = json.getString("filePath");
							String status = json.getString("status");
							// Only status "1" leads anywhere. A non-empty path opens the viewer
							// with that path and the attachment name as title, and an empty path
							// shows the reply's msg; any other status does nothing.
							if ("1".equals(status)) {
								if (filePath.length() > 0) {
									Intent intent = new Intent(context, AnnexTranscode.class);
									intent.putExtra("url", filePath);
									intent.putExtra("title", EnClosure.this.attachmentName);
									context.startActivity(intent);
								} else {
									String msg = json.getString("msg");
									MyToast.showToast(context, msg);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							MyToast.showToast(context, "加载失败！");
						}
					}

				}).start();
			}
		});
	}
	
	/**
	 * 判断文件是否能转htmly预览
	 */
	public boolean canParase2Html(){
		// The type is computed once per check; it must not be null, so either the type or the name
		// has to be set.
		return isFileIsDocument(getAttachmentType())||
				isFileIsImage(getAttachmentType())||
				isFileIsZip(getAttachmentType());
	}
	
	/**
	 * 判断文件是否为image
	 */
	public boolean isFileIsImage(String suffix){
		// The match ignores case, so "jpg" and "JPG" both count; suffix must be non-null because
		// toUpperCase is called on it.
		return suffix.toUpperCase().equals("JPG")||
				suffix.toUpperCase().equals("PNG")||
				suffix.toUpperCase().equals("GIF")||
				suffix.toUpperCase().equals("JPEG");
	}
	
	/**
	 * 判断文件是否为文档
	 */
	public boolean isFileIsDocument(String suffix){
		// The suffix is compared in upper case against fifteen fixed extensions covering office
		// files, text, PDF, TIF and HTML.
		return suffix.toUpperCase().equals("TIF")||
				suffix.toUpperCase().equals("DOC")||
				suffix.toUpperCase().equals("DOCX")||
				suffix.toUpperCase().equals("XLSX")||
				suffix.toUpperCase().equals("PPTX")||
				suffix.toUpperCase().equals("TXT")||
				suffix.toUpperCase().equals("XLS")||
				suffix.toUpperCase().equals("PDF")||
				suffix.toUpperCase().equals("WPS")||
				suffix.toUpperCase().equals("PPT")||
				suffix.toUpperCase().equals("ET")||
				suffix.toUpperCase().equals("DPS")||
				suffix.toUpperCase().equals("HTML")||
				suffix.toUpperCase().equals("HTM")||
				suffix.toUpperCase().equals("RTF");
	}
	
	/**
	 * 判断文件是否为压缩包
	 */
	public boolean isFileIsZip(String suffix){
		// Only ZIP counts as an archive here.
		return suffix.toUpperCase().equals("ZIP");
	}

}
