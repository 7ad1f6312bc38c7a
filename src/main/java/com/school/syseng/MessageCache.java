/*
 * Saves chat messages to one file per conversation on a background thread. addMessage queues a
 * message and wakes the worker, which takes one message at a time, reads that conversation's file,
 * rewrites it with the new message added, and pauses 500 ms between saves. getInstance creates one
 * shared instance and starts its worker on the first call. Each file holds a count followed by
 * fixed-layout records and keeps at most the last ten messages; getMessagewithFilename reads that
 * layout back.
 */
package com.school.syseng;

import android.content.Context;

import com.school.mode.MessageMode;
import com.util.LogHelper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageCache extends Thread {
	
	private static String TAG="MessageEng";
	private static  MessageCache  messageeng=null;
	private Context con;
	private Thread thread;
	private boolean isrun=true;
	private  List<MessageMode> list =Collections.synchronizedList(new ArrayList<MessageMode>());
	protected MessageCache(Context con){
		
		this.con=con;		
	}
	
	/**
	 * Runs this object on a new Thread just once; later calls do nothing because thread stays set.
	 */
	public void start(){
		if(thread==null){
			thread=new Thread(this);
			thread.start();
		}
		
	}
	
	public static  MessageCache getInstance(Context con){
		if(messageeng==null){
			messageeng=new MessageCache(con);
			messageeng.start();
		}
		return messageeng;
	}
	
	/**
	 * Waits on the queue's monitor while it is empty; the notify in addMessage ends the wait, and
	 * the loop checks the size again.
	 */
	public void run(){
		try{
		while(isrun){
			synchronized (list) {
				if(list.size()<=0){
						list.wait();
						continue;
				}
			}
			
			MessageMode msg=null;
			if (list.size() > 0) {
				// Takes from index 0, so messages are saved in the order they were added.
				msg=list.remove(0);
				saveMessage(msg);
				LogHelper.e("save ...msg "+msg.getContent());
			}
			Thread.sleep(500);
			
		}
		}catch(Exception e){
			e.printStackTrace();
			LogHelper.d(TAG, "run "+e.toString());
		}
		
	}
	

	public synchronized List<MessageMode> getMessagewithFilename(String fileName){
		
		List<MessageMode> msglist=new ArrayList<MessageMode>();		
		FileInputStream fin=null;
		DataInputStream din=null;
		try{
			fin=con.openFileInput(fileName);
			din=new DataInputStream(fin);
			// The leading int is the record count that saveMessage writes, and each read below
			// must match its write order field by field.
			int size=din.readInt();
			for(int i=0;i<size;i++){
				MessageMode msg=new MessageMode();
				msg.isMe(din.readBoolean());
				msg.setId(din.readInt());
				msg.setFromuserid(din.readInt());
				msg.setFromusername(din.readUTF());
				msg.setFromuserheadurl(din.readUTF());
				msg.setTouserid(din.readInt());
				msg.setTousername(din.readUTF());
				msg.setTouserheadurl(din.readUTF());
				msg.setContent(din.readUTF());
				msg.setSendtime(din.readLong());
				// reserved fields, skipped
				din.readUTF();
				din.readUTF();
				din.readInt();
				msglist.add(msg);
			}
		}catch(Exception e){
			// a missing or unreadable file yields the messages read so far
		}finally{
			try{
				if (fin != null) {
					fin.close();
				}
				if (din != null) {
					din.close();
				}
				
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return msglist ;
	}

	private void saveMessage(MessageMode msg){
		FileOutputStream fout=null;
		DataOutputStream dout=null;
		String fileName=getFileName(msg);
		// The file is opened with MODE_PRIVATE, which truncates it, so the old records must be
		// read before it is opened.
		List<MessageMode> msglist=getMessagewithFilename(fileName);// existing history, rewritten whole below
		try{
			fout=con.openFileOutput(fileName,Context.MODE_PRIVATE);
			dout=new DataOutputStream(fout);
			msglist.add(msg);
			// This caps the history at ten: with ten stored, the new message makes eleven and the
			// oldest is removed.
			if (msglist.size() > 10) {
				msglist.remove(0);
			}
			
			int size=msglist.size();
			
			dout.writeInt(size);
			for(int i=0;i<size;i++){
				MessageMode mode=msglist.get(i);
				dout.writeBoolean(mode.isMe());
				dout.writeInt(mode.getId());
				dout.writeInt(mode.getFromuserid());
				// Concatenating with an empty string turns a null value into the text "null",
				// because writeUTF cannot take null.
				dout.writeUTF(""+mode.getFromusername());
				dout.writeUTF(""+mode.getFromuserheadurl());
				dout.writeInt(mode.getTouserid());
				dout.writeUTF(""+mode.getTousername());
				dout.writeUTF(""+mode.getTouserheadurl());
				dout.writeUTF(""+mode.getContent());
				dout.writeLong(mode.getSendtime());
				// These three placeholders fill the fields that getMessagewithFilename reads and
				// skips.
				dout.writeUTF("-");
				dout.writeUTF("-");
				dout.writeInt(0);
			}		
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try{
			if(fout!=null){
				fout.close();
			}
			if(dout!=null){
				dout.close();
			}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Puts the user's own id first: a sent message from 5 to 9 gives 5_9_chathistory.txt, and a
	 * received message from 9 to 5 gives the same name.
	 */
	private String getFileName(MessageMode msg){
		String fileName;
		if(msg.isMe()){
			fileName=msg.getFromuserid()+"_"+msg.getTouserid()+""+"_chathistory.txt";
		}else{
			fileName=msg.getTouserid()+"_"+msg.getFromuserid()+""+"_chathistory.txt";
		}		
		return fileName;
	}
	
	/**
	 * Builds the same name from explicit ids, for passing to getMessagewithFilename.
	 */
	public String getFileName(int myid, int receiveId){
		String fileName=myid+"_"+receiveId+""+"_chathistory.txt";
		return fileName;
	}
	
	
	/**
	 * notify wakes the worker if it is waiting on an empty queue.
	 */
	public void addMessage(MessageMode message){
		synchronized (list) {
			list.add(message);
			list.notify();
		}
	}
	
}
