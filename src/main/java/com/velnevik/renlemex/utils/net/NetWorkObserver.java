/*
 * Keeps a process-wide map from a request class to the callbacks that want every result of that
 * class. NetWork calls successNotifyObserver or failNotifyObserver with baseRequest.getClass(),
 * and each listed callback is invoked in registration order.
 */
package com.velnevik.renlemex.utils.net;

import com.velnevik.renlemex.utils.log.LogLevel;
import com.velnevik.renlemex.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import okhttp3.Response;

public class NetWorkObserver {
	private HashMap<Class,Vector<NetWorkCallback>> obsMap;

	/**
	 * Every method assigns this before reading it, so nothing depends on its value between calls.
	 */
	private Vector<NetWorkCallback> obsVector;

	private static NetWorkObserver instance;

	private NetWorkObserver(){

	}

	public static synchronized NetWorkObserver getInstance() {
		if (instance == null) {
			instance = new NetWorkObserver();
			instance.init();
		}
		return instance;
	}

	private void init(){
		obsMap=new HashMap<Class,Vector<NetWorkCallback>>();
	}

	public void addObserver(NetWorkCallback observer,Class requestC){
		if(obsMap.containsKey(requestC)){
			obsVector=obsMap.get(requestC);
		}else{
			obsVector=new Vector<NetWorkCallback>();
		}
		// A callback already in the list by equals is ignored; the put stores a newly created list
		// and re-puts the same list otherwise.
		if(!obsVector.contains(observer)){
			obsVector.add(observer);
			obsMap.put(requestC, obsVector);
		}
	}

	public void removeObserver(NetWorkCallback observer,Class requestC){
		if(obsMap.containsKey(requestC)){
			obsVector=obsMap.get(requestC);
			if(obsVector!=null&&obsVector.contains(observer)){
				// An emptied list stays in the map, so a class that was once observed keeps its
				// entry.
				obsVector.remove(observer);
				obsMap.put(requestC, obsVector);
			}
		}
	}

	public void successNotifyObserver(Class cls,String responseString , Response response, Object... params){
		if(obsMap.containsKey(cls)){
			obsVector=obsMap.get(cls);
			if(!obsVector.isEmpty()){
				Iterator<NetWorkCallback> obsIt = obsVector.iterator();
				
				NetWorkCallback obs=null;
				// Observers must not add or remove for the same class while being notified,
				// because Vector's iterator is fail-fast and would throw
				// ConcurrentModificationException, skipping the remaining observers.
				while(obsIt.hasNext()){
					obs = obsIt.next();
					obs.success(responseString,response, params);
				}
			}
		}
	}

	public void failNotifyObserver(Class cls,int code, String message, Object... params){
		if(obsMap.containsKey(cls)){
			obsVector=obsMap.get(cls);
			if(!obsVector.isEmpty()){
                LogUtil.getInstance().info(LogLevel.INFO, "-------------------------");
                Iterator<NetWorkCallback> obsIt = obsVector.iterator();
				
				NetWorkCallback obs=null;
				while(obsIt.hasNext()){
					obs = obsIt.next();
					obs.fail(code, message, params);
				}
			}
		}
	}
}
