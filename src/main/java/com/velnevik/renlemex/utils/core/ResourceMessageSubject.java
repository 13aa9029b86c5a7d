/*
 * Registry of IResourceObserver objects keyed first by attachment ID and then by message ID,
 * behind a lazily built singleton. addObserver registers an observer under such a pair.
 * removeObserver drops a whole attachment, one message ID under it, or one observer.
 * notifyObservers sends a ResourceMessage to every observer under its tempAttachId, across all
 * message IDs. The maps are plain HashMaps, and apart from getInstance the methods are not
 * synchronized.
 */
package com.velnevik.renlemex.utils.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class ResourceMessageSubject {

    public static ResourceMessageSubject instance;

    /**
     * 结构：HashMap<附件ID,HashMap<MsgID,Vector<IResourceObserver>>>
     */
    private HashMap<String, HashMap<String,Vector<IResourceObserver>>> obsMap;

    private ResourceMessageSubject() {
    }

    public static synchronized ResourceMessageSubject getInstance() {
        if (instance == null) {
            instance = new ResourceMessageSubject();
            instance.init();
        }

        return instance;
    }

    private void init() {
        obsMap = new HashMap<String, HashMap<String,Vector<IResourceObserver>>>();
    }

    /**
     * 增加观察者.
     *
     * @param observer
     * @param aid
     * @param msgID
     */
    public void addObserver(IResourceObserver observer, String aid, String msgID) {

        // Builds the inner map and vector on first use. An observer is stored once per pair, but
        // the same observer under two message IDs of one attachment is notified twice by
        // notifyObservers.
        if(!obsMap.containsKey(aid)){
            HashMap<String,Vector<IResourceObserver>> msgIdMap = new HashMap<String, Vector<IResourceObserver>>();
            Vector<IResourceObserver> vector = new Vector<IResourceObserver>();
            vector.add(observer);
            msgIdMap.put(msgID,vector);
            obsMap.put(aid,msgIdMap);
        }else{
            HashMap<String,Vector<IResourceObserver>> msgIdMap = obsMap.get(aid);
            if(!msgIdMap.containsKey(msgID)){
                Vector<IResourceObserver> vector = new Vector<IResourceObserver>();
                vector.add(observer);
                msgIdMap.put(msgID,vector);
                obsMap.put(aid,msgIdMap);
            }else{
                Vector<IResourceObserver> vector = msgIdMap.get(msgID);
                if(!vector.contains(observer)){
                    vector.add(observer);
                    msgIdMap.put(msgID, vector);
                    obsMap.put(aid, msgIdMap);
                }
            }

        }
    }

    /**
     * 删除观察者
     * @param aid
     */
    public void removeObserver(String aid){
        // Drops every message ID and observer for the attachment; an unknown ID does nothing.
        obsMap.remove(aid);
    }

    /**
     * 删除观察者
     * @param aid
     * @param msgId
     */
    public void removeObserver(String aid, String msgId) {

        // The attachment entry stays even when its last message ID is removed.
        HashMap<String,Vector<IResourceObserver>> msgIdMap = obsMap.get(aid);
        if(msgIdMap != null){
            if(msgIdMap.containsKey(msgId)){
                msgIdMap.remove(msgId);
                obsMap.put(aid, msgIdMap);
            }
        }
    }

    /**
     * 删除观察者.
     *
     * @param aid
     * @param msgId
     * @param iResourceObserver
     */
    public void removeObserver(String aid, String msgId, IResourceObserver iResourceObserver) {

        HashMap<String,Vector<IResourceObserver>> msgIdMap = obsMap.get(aid);
        if(msgIdMap != null){
            if(msgIdMap.containsKey(msgId)){
                Vector<IResourceObserver> vector = msgIdMap.get(msgId);
                // Emptying the vector leaves its message ID and attachment entries in place.
                if(vector.contains(iResourceObserver)){
                    vector.remove(iResourceObserver);
                    msgIdMap.put(msgId, vector);
                    obsMap.put(aid, msgIdMap);
                }
            }
        }
    }

    /**
     * 通知观察者.
     *
     * @param resourceMessage
     */
    public void notifyObservers(ResourceMessage resourceMessage) {
    	
		// Observers must be registered under the temporary attachment ID, since that is the lookup
		// key here.
		String attachId = resourceMessage.getTempAttachId();
		// 获取到该附件ID下的所有消息ID
		HashMap<String, Vector<IResourceObserver>> msgMap = obsMap.get(attachId);
		if (msgMap != null) {
			Set<Map.Entry<String, Vector<IResourceObserver>>> msgMapSet = msgMap.entrySet();
			Iterator<Map.Entry<String, Vector<IResourceObserver>>> msgMapIter = msgMapSet.iterator();
			while (msgMapIter != null && msgMapIter.hasNext()) {
				Map.Entry<String, Vector<IResourceObserver>> map = msgMapIter.next();
				Vector<IResourceObserver> vector = map.getValue();
				if (vector != null) {
					Iterator<IResourceObserver> i = vector.iterator();
					while (i.hasNext()) {
						IResourceObserver notifyObserver = i.next();
						// Observers run on the caller's thread, in the HashMap's iteration order
						// of message IDs, which is unspecified.
						notifyObserver.notifyMessage(resourceMessage);
					}
				}
			}
		}
    	
	    	// 附件传输完毕
		if (resourceMessage.isFinish() && resourceMessage.isSuccess()) {
			// Runs only after every observer has been called; a failed or unfinished message keeps
			// them all registered.
			removeObserver(attachId);
		}

    }
}
