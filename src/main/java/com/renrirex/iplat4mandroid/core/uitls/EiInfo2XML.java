/*
 * Builds the XML by hand in one StringBuilder. The root element carries status and msg. Then comes
 * one attr element per parameter and, for each block in order, one row of col elements per row
 * map. String.valueOf turns a null parameter or cell into the text "null", while a null msg or
 * block id becomes empty text.
 */
package com.renrirex.iplat4mandroid.core.uitls;

import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiBlock;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.Map;

/**
 * An EiInfo as readable XML, for the log: its outcome, parameters and block rows.
 */
public class EiInfo2XML {

	public static String toXML(EiInfo info) {
		if (info == null) {
			// A null info still gives a well-formed empty element.
			return "<EiInfo/>";
		}
		StringBuilder xml = new StringBuilder("<EiInfo status=\"" + info.getStatus() + "\" msg=\""
				+ escape(info.getMsg()) + "\">");
		for (Object entry : info.getAttr().entrySet()) {
			Map.Entry attr = (Map.Entry) entry;
			xml.append("<attr name=\"").append(escape(String.valueOf(attr.getKey()))).append("\">")
					.append(escape(String.valueOf(attr.getValue()))).append("</attr>");
		}
		for (EiBlock block : info.getBlocks().values()) {
			xml.append("<block id=\"").append(escape(block.getBlockId())).append("\">");
			for (Map row : block.getRows()) {
				xml.append("<row>");
				for (Object entry : row.entrySet()) {
					Map.Entry cell = (Map.Entry) entry;
					xml.append("<col name=\"").append(escape(String.valueOf(cell.getKey()))).append("\">")
							.append(escape(String.valueOf(cell.getValue()))).append("</col>");
				}
				xml.append("</row>");
			}
			xml.append("</block>");
		}
		return xml.append("</EiInfo>").toString();
	}

	private static String escape(String text) {
		// & is replaced first. Replacing it later would turn the &lt; just produced into &amp;lt;.
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
