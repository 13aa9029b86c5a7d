/*
 * Reads the project setting once and builds config models that name the project, log method or app
 * code to use. Each method returns a new model. The property-backed methods read the plain key for
 * "official" and the key ending in "test" for "test". Any other project value gives a model with
 * nothing set.
 */
package com.renrirex.commerceonline.com;

import com.renrirex.commerceonline.model.sysConfigModel;
import com.renrirex.commerceonline.model.sysMethodModel;

public class SysConfig {

	public String project;
	
	public SysConfig() {
		// Read once, at construction, so a later change to the properties is not seen. The
		// property must be present, since every method calls project.equals.
		project = Utils.getNetConfigProperties().getProperty("project");
	}
	
	public sysConfigModel setSysconfig(){
		sysConfigModel sys = new sysConfigModel();
		if (project.equals("official")) {
			 String projectName = Utils.getNetConfigProperties().getProperty("projectName");
			 sys.setProjectName(projectName);
		}
		if (project.equals("test")) {
			 String projectName = Utils.getNetConfigProperties().getProperty("projectNametest");
			 sys.setProjectName(projectName);
		} 
		return sys;
	}
	
	
	public sysConfigModel setSysconfigs(){
		// For example, project "test" gives the IECprojectNametest property's value as the project
		// name.
		sysConfigModel sys = new sysConfigModel();
		if (project.equals("official")) {
			String IECprojectName = Utils.getNetConfigProperties().getProperty("IECprojectName");
			 sys.setProjectName(IECprojectName);
		}
		if (project.equals("test")) {
			String IECprojectName = Utils.getNetConfigProperties().getProperty("IECprojectNametest");
			 sys.setProjectName(IECprojectName);
		} 
		return sys;
	}
	
	public sysConfigModel setSysconfigbs(){
		sysConfigModel sys = new sysConfigModel();
		if (project.equals("official")) {
			String BAOprojectName = Utils.getNetConfigProperties().getProperty("BAOprojectName");
			 sys.setProjectName(BAOprojectName);
		}
		if (project.equals("test")) {
			String BAOprojectName = Utils.getNetConfigProperties().getProperty("BAOprojectNametest");
			 sys.setProjectName(BAOprojectName);
		} 
		return sys;
	}
	
	
	public sysMethodModel setMethod(){
		sysMethodModel sys = new sysMethodModel();
		if (project.equals("official")) {
			String methodName = Utils.getNetConfigProperties().getProperty("LogMethod");
			sys.setMethodName(methodName);
		}
		if (project.equals("test")) {
			String methodName = Utils.getNetConfigProperties().getProperty("LogMethodtest");
			sys.setMethodName(methodName);
		} 
		return sys;
	}
	
	public sysConfigModel setAppCode(){
		sysConfigModel sys = new sysConfigModel();
		if (project.equals("official")) {
			// Fixed codes instead of properties: "official" gives bspnocluster and "test" gives
			// bsptest1.
			sys.setProjectName("bspnocluster"); // "bspnocluster"正式；bsptest1测试
		}
		if (project.equals("test")) {
			sys.setProjectName("bsptest1");
		} 
		return sys;
		
	}
	
	
}
