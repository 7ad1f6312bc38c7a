/*
 * Single entry point for the reversible byte transform. A lazily created shared instance holds one
 * EnConfig, and every encrypt, decrypt or query call is forwarded to the AbsEncrypt that this
 * config built. initConfig must be called before any other operation, or that operation throws
 * IllegalArgumentException. destory clears the shared reference and the config's cipher, so the
 * next getInstance returns a fresh, unconfigured object that needs initConfig again.
 */
package com.school.encrypt;

import com.school.encrypt.impl.EnConfig;
import com.school.encrypt.listener.EnManagerIF;

/**
 * 加解密 接入层 采用单例模式返回
 * 
 * 由EnConfig 决定加解密的版本
 * 
 */
public class EnManager implements EnManagerIF {
	private static EnManagerIF instance;

	private static final String ERROR_INIT_CONFIG = "EnConfig error config is null";

	/**
	 * Null until initConfig runs; each forwarding method checks it first and throws rather than
	 * dereferencing it.
	 */
	private EnConfig config;

	protected EnManager() {
	}

	private void demo(){
		EnConfig config = new EnConfig().
					setEn_code(EnConfig.DEFAULT_ENCODE_UTF8).setEncryptVersion(EnConfig.V1)
					.setEn_key("我是加密的KEY").build();
		getInstance().initConfig(config);
		byte[] result = getInstance().encryptToByte("啊啊啊啊啊");
		getInstance().decryptToString(result);
		getInstance().destory();
	}
	public void test() {
		try{
			String content = "AA我@是！\n\n\n加\n#密￥的%数%据^蓝……山DD咖*啡(就)啊_了解-决+疯=掉{了}会计$&法:楼BB费老 " +
			"  大dd劲就cc发来的空aa间烦死了";
			// Doubling 14 times leaves 2^14 = 16384 copies of the sample text, which gives a
			// sizeable input for the timings below.
			for(int i = 0 ; i<14; i++){
				content = content + content;
			}
			
			// Preview length: the first 300 characters, or the whole text when it is shorter.
			int i = 300;
			if(content.length()<=300){
				i = content.length();
			}
			String size = content.getBytes("UTF-8").length/1024+"kb";
			System.out.println("加密前size="+size);
			System.out.println("加密前="+content.substring(0, i)+"...");
			long starttime = System.currentTimeMillis();
			byte[] endata = getInstance().encryptToByte(content);
			System.out.println("加密"+size+"数据耗时="+(System.currentTimeMillis() - starttime) +"毫秒");
			System.out.println("加密后="+new String(endata,"UTF-8").substring(0, i)+"...");
			System.out.println("加密后size="+endata.length/1024+"kb");
			

			starttime = System.currentTimeMillis();
			String result = getInstance().decryptToString(endata);

			System.out.println("解密"+size+"数据耗时="+(System.currentTimeMillis() - starttime)+"毫秒");
			System.out.println("解密后size="+endata.length/1024+"kb");
			System.out.println("解密后="+result.substring(0, i)+"...");
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

	/**
	 * The null check runs twice, the second time while holding the class lock, so concurrent first
	 * calls create only one instance.
	 */
	public static EnManagerIF getInstance() {
		if (instance == null) {
			synchronized (EnManager.class) {
				if (instance == null) {
					instance = new EnManager();
				}
			}
		}
		return instance;
	}

	@Override
	public synchronized void initConfig(EnConfig config) {
		if(config == null)
		{
			throw new IllegalArgumentException(ERROR_INIT_CONFIG);
		}
		// Replaces any earlier config, so later calls go through the new cipher.
		this.config = config;
	}

	@Override
	public byte[] encryptToByte(String content) {
		if(config == null)
		{
			throw new IllegalArgumentException(ERROR_INIT_CONFIG);
		}
		return config.getEncrypt().encryptToByte(content);
	}

	@Override
	public byte[] encryptToByte(byte[] content) {
		if(config == null)
		{
			throw new IllegalArgumentException(ERROR_INIT_CONFIG);
		}
		// With Encrypt_v1 the given array itself is overwritten and returned, so the caller's
		// input no longer holds the plaintext afterwards.
		return config.getEncrypt().encryptToByte(content);
	}

	@Override
	public byte[] decryptToByte(byte[] content) {
		if(config == null)
		{
			throw new IllegalArgumentException(ERROR_INIT_CONFIG);
		}
		// With Encrypt_v1 decryption is also done in place on the array that is passed in.
		return config.getEncrypt().decryptToByte(content);
	}

	@Override
	public String decryptToString(byte[] content) {
		if(config == null)
		{
			throw new IllegalArgumentException(ERROR_INIT_CONFIG);
		}
		return config.getEncrypt().decryptToString(content);
	}

	@Override
	public int getCurEncryptVersion() {
		if(config == null)
		{
			throw new IllegalArgumentException(ERROR_INIT_CONFIG);
		}
		return config.getEncrypt().getVersion();
	}

	@Override
	public String getCurEncryptEncode() {
		if(config == null)
		{
			throw new IllegalArgumentException(ERROR_INIT_CONFIG);
		}
		return config.getEncrypt().getEncode();
	}

	@Override
	public String getCurEncryptKey() {
		if(config == null)
		{
			throw new IllegalArgumentException(ERROR_INIT_CONFIG);
		}
		return config.getEncrypt().getKey();
	}

	@Override
	public void destory() {
		// Clearing the static reference first means getInstance builds a new, unconfigured manager
		// afterwards; this object's config and cipher are then released.
		instance = null;
		if(config  != null){
			config.destory();
			config = null;
		}
	}

}
