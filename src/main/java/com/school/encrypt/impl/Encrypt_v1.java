/*
 * Reversible byte transform that EnConfig builds for V1. Encryption swaps the case of each ASCII
 * letter and then XORs the byte with the key bytes, repeating the key cyclically; decryption XORs
 * first and then swaps the case back. The key is converted to bytes once, in the constructor, with
 * the configured charset, and the String methods use that same charset.
 */
package com.school.encrypt.impl;

import java.io.UnsupportedEncodingException;

/**
 * 加密算法： 1 KEY 按编码转成字节数组 key_byte，与数据逐字节做异或运算
 * 2 对数据中的字母做大小写互换 encodea ,encodeA
 * 
 * 加解密是可逆的，加密的过程和解密互为逆过程
 */
public class Encrypt_v1 extends AbsEncrypt {

	private static final int Version = 1;// 版本

	/**
	 * 大小写转换表 原数据大写 密文为小写 原数据小写 密文的大写
	 */
	private static final int[] encodeA = new int[] { 'A', 'B', 'C', 'D', 'E',
			'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R',
			'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };
	private static final int[] encodea = new int[] { 'a', 'b', 'c', 'd', 'e',
			'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r',
			's', 't', 'u', 'v', 'w', 'x', 'y', 'z' };

	/**
	 * !"#$%&'()*+,-./0123456789:
	 */
	private static final int[] replaceLable = new int[] { '!', '\"', '#', '$',
			'%', '&', '\'', '(', ')', '*', '+', ',', '-', '.', '/', '0', '1',
			'2', '3', '4', '5', '6', '7', '8', '9', ':' };

	private static final int astart = 'a';

	private static final int aend = 'z';

	private static final int ASTART = 'A';

	private static final int AEND = 'Z';

	/** ! **/
	private static final int reStart = 33;
	/** : **/
	private static final int reEnd = 58;

	private static final int core = '*';

	private byte[] key_byte = null;

	private int keylen = -1;

	protected Encrypt_v1(String key, String encode) {
		super(key, encode);
		try {
			// Key bytes are cached here; if the charset name is unknown, the exception is only
			// printed and key_byte stays null.
			key_byte = getKey().getBytes(getEncode());
			keylen = key_byte.length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	@Override
	public byte[] encryptToByte(String content) {
		// Returns null when the conversion fails, because the exception is only printed.
		byte[] msg = null;
		try {
			msg = content.getBytes(getEncode());
			msg = encryptToByte(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return msg;
	}

	@Override
	public byte[] encryptToByte(byte[] content) {

		for (int i = 0; i < content.length; i++) {
			// byte 原数据大写 密文为小写 原数据小写 密文的大写
			if (content[i] >= ASTART && content[i] <= AEND) {
				// Example: 'C' (67) minus 'A' gives index 2, and encodea[2] is 'c' (99).
				content[i] = (byte) (content[i] - ASTART);
				content[i] = (byte) encodea[content[i]];
			} else if (content[i] >= astart && content[i] <= aend) {
				content[i] = (byte) (content[i] - astart);
				content[i] = (byte) encodeA[content[i]];
			}

			// The key byte at i mod keylen is used, so a 3-byte key covers the data bytes as
			// 0,1,2,0,1,2 and so on.
			content[i] ^= key_byte[i % keylen];
		}
		return content;
	}

	@Override
	public byte[] decryptToByte(byte[] content) {
		for (int i = 0; i < content.length; i++) {
			// XOR is undone first because encryption swapped the case before applying XOR; the
			// case swap undoes itself.
			content[i] ^= key_byte[i % keylen];

			// byte 原数据大写 密文为小写 原数据小写 密文的大写
			if (content[i] >= astart && content[i] <= aend) {
				content[i] = (byte) (content[i] - astart);
				content[i] = (byte) encodeA[content[i]];
			} else if (content[i] >= ASTART && content[i] <= AEND) {
				content[i] = (byte) (content[i] - ASTART);
				content[i] = (byte) encodea[content[i]];
			}
		}
		return content;
	}

	@Override
	public String decryptToString(byte[] content) {
		String sresult = null;
		byte[] result = decryptToByte(content);

		try {
			sresult = new String(result, getEncode());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return sresult;
	}

	@Override
	public int getVersion() {
		return Version;
	}

	@Override
	public void destory() {
		// Drops the cached key bytes; this is reached through EnConfig.destory when EnManager is
		// destroyed.
		key_byte = null;
	}

}
