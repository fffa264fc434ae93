/*
 * Application subclass whose onCreate only calls the superclass and adds no startup work of its
 * own.
 */
package com.beltenex.snipe.anzhi;

import android.app.Application;

public class ApplicationEx extends Application{
	@Override
	public void onCreate(){
		super.onCreate();
	}
}
