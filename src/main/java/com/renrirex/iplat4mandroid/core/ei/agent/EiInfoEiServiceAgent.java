/*
 * Answers the questions AbstractEiServiceAgent asks about a call by reading the EiInfo's own
 * attributes, and converts EiInfos to and from JSON through EiInfo2Json and Json2EiInfo.
 */
package com.renrirex.iplat4mandroid.core.ei.agent;

import com.renrirex.iplat4mandroid.common.IPlat4MServiceStatus;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.renrirex.iplat4mandroid.core.uitls.json.EiInfo2Json;
import com.renrirex.iplat4mandroid.core.uitls.json.Json2EiInfo;

/**
 * Agent whose info objects are EiInfos; per-call parameters are the EiInfo's attributes, and the
 * EiInfo travels as the iPlat4M JSON.
 */
public class EiInfoEiServiceAgent extends AbstractEiServiceAgent<EiInfo> {

	@Override
	void set(EiInfo info, String key, Object value) {
		info.set(key, value);
	}

	@Override
	Object get(EiInfo info, String key) {
		return info.get(key);
	}

	@Override
	String isReturnBytes(EiInfo info) {
		String returnBytes = info.getString("returnbytes");
		// An absent returnbytes counts as the text false.
		return returnBytes == null ? Boolean.toString(false) : returnBytes;
	}

	@Override
	String isCompressdata(EiInfo info) {
		String compress = info.getString("parameter_compressdata");
		// Compression is on unless parameter_compressdata is "false" in any letter case. An absent
		// value or any other value gives gzip; for example, "no" still compresses.
		return compress != null && compress.equalsIgnoreCase(Boolean.toString(false)) ? null : "gzip";
	}

	@Override
	String isEncryptdata(EiInfo info) {
		String encrypt = info.getString("parameter_encryptdata");
		// The same rule applies to encryption, which EiHttpAgent only applies when a key and
		// vector are also set.
		return encrypt != null && encrypt.equalsIgnoreCase(Boolean.toString(false)) ? null : "encryption";
	}

	@Override
	String isSetDataType(EiInfo info) {
		return info.getString("datatype");
	}

	@Override
	String info2String(EiInfo info) {
		return EiInfo2Json.toJsonString(info);
	}

	@Override
	String info2LogString(EiInfo info) {
		return info2String(info);
	}

	@Override
	EiInfo parseString2Info(String string) {
		return Json2EiInfo.parse(string);
	}

	@Override
	EiInfo constructErrorInfo() {
		EiInfo info = new EiInfo();
		// The error info carries the FAILED status, so callers can tell it from a real reply.
		info.setStatus(IPlat4MServiceStatus.FAILED);
		return info;
	}

	@Override
	EiInfo constructInfo() {
		return new EiInfo();
	}
}
