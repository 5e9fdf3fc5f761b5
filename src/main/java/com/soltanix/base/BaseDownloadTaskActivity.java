/*
 * Binds to the download service while the activity lives and relays its progress to the UI thread.
 * onCreate binds with an intent limited to this app's package. The connection stores the
 * DownloadService and registers a listener whose onUpdate posts each Task to mHandler, which calls
 * the subclass's onDownloadProgress. onDestroy unbinds the same connection.
 */
package com.soltanix.base;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.soltanix.download.DownloadListener;
import com.soltanix.download.DownloadService;
import com.soltanix.download.Task;

public abstract class BaseDownloadTaskActivity extends BaseActivity{
	/**
	 * Null until onServiceConnected runs, which is after onCreate returns, so subclasses should
	 * use it from onDownloadServiceConnected onward.
	 */
	public DownloadService downloadService;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent("com.soltanix.download");  
		intent.setPackage(getPackageName());
    	bindService(intent, conn, BIND_AUTO_CREATE);
	}
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	unbindService(conn); 
    }
    
    final int ONPROGRESS = 0x00;
    /**
     * Created with the no-argument constructor while the activity is built, so it handles messages
     * on the main thread whichever thread onUpdate is called from.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
        	switch (msg.what) {
			case ONPROGRESS:
				Task task = (Task) msg.getData().getSerializable("task");
	            onDownloadProgress(task);
				break;
			}
        }
    };
    
    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
        
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {  
        	downloadService = ((DownloadService.TaskBinder) service).getService();
        	//给下载服务设置一个监听器
        	downloadService.setListener(new DownloadListener() {
				@Override
				public void onUpdate(Task task) {
					//反馈当前文件的下载进度到UI层
					Message msg = new Message();
		        	msg.what = ONPROGRESS;
		        	Bundle data = new Bundle();
		        	data.putSerializable("task", task);
		        	msg.setData(data);
		        	mHandler.sendMessage(msg);  
				}
			});
        	// Called only after the listener is set, so progress from this point reaches
        	// onDownloadProgress.
        	onDownloadServiceConnected();
        }
    };
    
    
    public abstract void onDownloadServiceConnected();
    public abstract void onDownloadProgress(Task task);

}
