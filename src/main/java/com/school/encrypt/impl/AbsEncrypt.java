/*
 * Base for the cipher versions: it stores the key text and the charset name used to turn strings
 * into bytes, starting the charset at UTF-8 until the constructor replaces it, while subclasses
 * provide the transform itself, the version number and destory.
 */
package com.school.encrypt.impl;

import com.school.encrypt.listener.EncryptIF;

/**
 * 抽象加解密类 实现基本功能
 */
public abstract class AbsEncrypt implements EncryptIF {

	private String key = null;
	private String EN_CODE = EnConfig.DEFAULT_ENCODE_UTF8;

	public AbsEncrypt(String key, String encode)
	{
		setKey(key);
		setEncode(encode);
	}

	@Override
	public String getEncode()
	{
		return EN_CODE;
	}

	@Override
	public void setEncode(String encode)
	{
		EN_CODE = encode;
	}

	@Override
	public String getKey()
	{
		return this.key;
	}

	@Override
	public void setKey(String key)
	{
		this.key = key;
	}

}
