/*
 * Application subclass holding process-wide state: the current user, client and device parameters,
 * and the Baidu map manager. onCreate stores the instance in a static field read by getInstance,
 * then starts the map manager and the image loader. ParamsInit must be called separately with a
 * Context before softver, ua, screen, deviceid and imsi hold values. Map SDK callbacks reach
 * MyGeneralListener, which shows toasts and records key validity in m_bKeyRight.
 */
package com.pritalix.tjsb.common;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pritalix.tjsb.R;
import com.pritalix.tjsb.data.UserInfo;

import java.net.URLEncoder;

public class GlobalData extends Application{

	private UserInfo _userinfo=null;
	public  String softname="tjyb";
	public  String softver;
	public  String  clientid="01";
	public  String  channelid="normal";
	public  int     sdk_int;
	public  String  os;
	public  String  ua;
	public  String  screen;
	public  int     screenWidth;
	public  int     screenHeight;
	public  String  deviceid;
	public  String  imsi;	
	public static final String strKey = "YOUR_BAIDU_MAP_KEY";
	
	/**
	 * Every callback reaches the application through getInstance, so it relies on onCreate having
	 * already set mInstance.
	 */
	public static class MyGeneralListener implements MKGeneralListener {
        
        @Override
        public void onGetNetworkState(int iError) {
            // 2: 网络连接错误, 3: 网络数据错误
            if (iError == 2) {
                Toast.makeText(GlobalData.getInstance().getApplicationContext(), "您的网络出错啦！",
                    Toast.LENGTH_LONG).show();
            }
            else if (iError == 3) {
                Toast.makeText(GlobalData.getInstance().getApplicationContext(), "没有找到该位置！", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onGetPermissionState(int iError) {
            // Any nonzero code marks the key wrong and zero sets it back to true, so the flag
            // always reflects the latest permission check.
            if (iError != 0) {
                Toast.makeText(GlobalData.getInstance().getApplicationContext(), 
                        "请输入正确的授权Key,并检查您的网络连接是否正常！error: "+iError, Toast.LENGTH_LONG).show();
                GlobalData.getInstance().m_bKeyRight = false;
            }
            else{
                GlobalData.getInstance().m_bKeyRight = true;
            }
        }
    }
	
	public UserInfo getUserInfo() {
        return _userinfo;
    }
    
    public boolean isLogin() {
        // A UserInfo whose sessionid is null or empty counts as logged out, just like having no
        // user at all.
        return _userinfo != null && !TextUtils.isEmpty(_userinfo.sessionid);
    }

    public void setUserInfo(UserInfo _userinfo) {
        this._userinfo = _userinfo;
    }
	
    public void logout() {
		_userinfo = null;
	}
	
	public void ParamsInit(Context context) {
		channelid=context.getString(R.string.channelid);
		softver=Function.getSoftwareVersion(context);
		sdk_int=android.os.Build.VERSION.SDK_INT;
		os="android_"+android.os.Build.VERSION.SDK;
		try {
			// Manufacturer and model joined by an underscore and URL-encoded, so manufacturer
			// "Acme" with model "X 1" gives "Acme_X+1"; if encoding throws, ua falls back to
			// "android".
			ua=URLEncoder.encode(android.os.Build.MANUFACTURER+"_"+android.os.Build.MODEL,"utf-8");
		} catch (Exception e) {
			ua="android";
			e.printStackTrace();
		}
		DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Width and height in pixels joined by an underscore, for example "1080_1920".
		screen= String.valueOf(screenWidth)+"_"+String.valueOf(screenHeight);

		deviceid=Function.getIMEI(context);
		imsi=Function.getIMSI(context);
	}
	
    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // The map manager is started before the image loader, and both run after mInstance is set,
        // so listener callbacks can already find the instance.
        initEngineManager(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
    
    public void initEngineManager(Context context) {
        // An existing manager is reused, but init is called again with a new listener on every
        // call.
        if (mBMapManager == null) {
            mBMapManager = new BMapManager(context);
        }

        mBMapManager.init(new MyGeneralListener());
    }
	
	public boolean m_bKeyRight = true;
	public BMapManager mBMapManager = null;

	
    
    /**
     * Stays null until onCreate runs, so getInstance returns null before that point.
     */
    private static GlobalData mInstance = null;
    public static GlobalData getInstance() {
		return mInstance;
	}

}
