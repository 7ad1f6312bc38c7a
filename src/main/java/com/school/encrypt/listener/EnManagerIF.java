/*
 * Configured through initConfig with an EnConfig, then used to encrypt and decrypt strings or
 * bytes and to report the active cipher's version, encoding and key.
 */
package com.school.encrypt.listener;

import com.school.encrypt.impl.EnConfig;

/**
 * Entry to the cipher chosen by an EnConfig.
 */
public interface EnManagerIF {

	public void initConfig(EnConfig config);

	public byte[] encryptToByte(String content);

	public byte[] encryptToByte(byte[] content);

	public byte[] decryptToByte(byte[] content);

	public String decryptToString(byte[] content);

	public int getCurEncryptVersion();

	public String getCurEncryptEncode();

	public String getCurEncryptKey();

	public void destory();
}
