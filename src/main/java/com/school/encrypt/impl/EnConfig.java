/*
 * Builder that chooses and creates the cipher. Callers set the version, charset and key and then
 * call build(), which constructs the matching AbsEncrypt; alternatively, Config wraps an existing
 * cipher and copies its settings back. EnManager forwards to the built cipher, and destory
 * releases it.
 */
package com.school.encrypt.impl;

/**
 * 加解密的服务配置项
 */
public class EnConfig {

	public final static int V1 = 1;
	public final static int V2 = 2;
	
	public static final String DEFAULT_ENCODE_UTF8 = "UTF-8";
	/**
	 * Starts at 0, which matches no case in initEncrypt, so build throws unless a version has been
	 * set first.
	 */
	private int encryptVersion = 0;
	private String en_key;
	private String en_code = DEFAULT_ENCODE_UTF8;
	private AbsEncrypt encrypt;


	public static synchronized EnConfig Config(AbsEncrypt encrypt){
		if(encrypt == null){
			throw new IllegalArgumentException("encrypt  is null----");
		}
		EnConfig config = new EnConfig();
		config.encrypt = encrypt;
		config.en_code = encrypt.getEncode();
		config.en_key = encrypt.getKey();
		config.encryptVersion = encrypt.getVersion();
		return config;
	}
	
	public AbsEncrypt getEncrypt(){
		return encrypt;
	}

	public EnConfig setEncryptVersion(int encryptVersion) {
		this.encryptVersion = encryptVersion;
		return this;
	}
	
	public EnConfig setEn_code(String en_code) {
		this.en_code = en_code;
		return this;
	}
	
	public EnConfig setEn_key(String en_key) {
		this.en_key = en_key;
		return this;
	}

	public EnConfig build(){
		initEncrypt();
		return this;
	}

	public void destory(){
		if(encrypt !=null){
			encrypt.destory();
			encrypt = null;
		}
	}
	
	private void initEncrypt(){
		// Only V1 creates a cipher; V2 or any other value creates nothing here, and the null check
		// below then throws.
		switch (encryptVersion) {
		case V1:
			this.encrypt = new Encrypt_v1(en_key,en_code);
			if(encrypt.getVersion() != V1){
				throw new IllegalArgumentException("version  is error----");
			}
			break;
		default:
			break;
		}
		
		if(encrypt == null){
			throw new IllegalArgumentException("encrypt  is null----");
		}
	}
}
