/*
 * Each implementation carries a version number and a settable encoding and key. It encrypts from
 * text or bytes and decrypts back to bytes or text.
 */
package com.school.encrypt.listener;

/**
 * One version of the reversible byte cipher.
 */
public interface EncryptIF {

	public String getEncode();

	public void setEncode(String encode);

	public String getKey();

	public void setKey(String key);

	public byte[] encryptToByte(String content);

	public byte[] encryptToByte(byte[] content);

	public byte[] decryptToByte(byte[] content);

	public String decryptToString(byte[] content);

	public int getVersion();

	public void destory();
}
