/*
 * Binder that holds a BluetoothLeService reference so whoever obtains it can call that service
 * directly.
 */
package com.meldafen.ecglib.services;

import android.os.Binder;

public class LocalBinder extends Binder {
	final BluetoothLeService service;
	
    public LocalBinder(BluetoothLeService service ){
        super();
        this.service = service;
    } 
    
    public BluetoothLeService getService() {  
        return service;  
    }
}
