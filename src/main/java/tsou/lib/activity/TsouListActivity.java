/*
 * Builds a list screen from intent extras. init reads type, type ID and chid, and onCreate then
 * picks the view: it tries view classes by name through reflection and falls back to TsouListView,
 * or shows a MenuView for menu type ID "0" unless chid is one of three listed values. mView is set
 * by injectView and cleared in onDestroy. For chid "89439" outside search, a search button opens
 * MainSearchActivity.
 */
package tsou.lib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import tsou.lib.base.TsouViewActivity;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.view.BaseView;
import tsou.lib.view.MenuView;
import tsou.lib.view.TsouListView;

/**
 * 列表页面
 */
public class TsouListActivity extends TsouViewActivity{
	private String mType;
	private String mTypeID;
	private String mChid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		init();
		
		if(TypeConstant.MENU.equals(mType) && "0".equals(mTypeID)) {
			
			if (HelpClass.isEqual(mChid, "70838", "70798", "70845")) {
				if(HelpClass.isEqual(mChid, "70845")){
					mTypeID = "2";
				}
				
				// Candidate view classes are named from type and type ID, for example type "menu"
				// and ID "2" give "tsou.view.ListMenu2", and with chid "70845" the first
				// candidate is "tsou.view.ListMenu2_70845".
				final String className = "tsou.view.List" + HelpClass.firstLetterToUpper(mType) + mTypeID;
				final String chidClassName = "tsou.view.List" + HelpClass.firstLetterToUpper(mType) + mTypeID + "_" + mChid;
				// The chid-specific class is tried before the shared one.
				injectView(chidClassName, className);
				
				// injectView leaves mView null when no candidate class loads, so the generic list
				// view is the fallback.
				if (mView == null) { 
					mView = new TsouListView(mContext, getIntent());
				} 
				setContentView(mView.getView());
			}
			//其他菜单
			else {
				mView = new MenuView(mContext);
				setContentView(mView.getView());
			}
		} else {
			final String className = "tsou.view.List" + HelpClass.firstLetterToUpper(mType) + mTypeID;
			final String chidClassName = "tsou.view.List" + HelpClass.firstLetterToUpper(mType) + mTypeID + "_" + mChid;
			
			injectView(chidClassName,className);
			
			if (mView == null) { 
				mView = new TsouListView(mContext, getIntent());
			} 
			setContentView(mView.getView());
		}	
		
		// mType is non-null here because init replaced a missing extra with an empty string.
		if(HelpClass.isEqual(mChid, "89439") && !mType.equals(TypeConstant.SEARCH))
		{
			btn_search.setVisibility(View.VISIBLE);
			btn_search.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// These static fields are process-wide, so each click overwrites any search
					// type and chid set elsewhere.
					TsouConfig.IS_MENU_SEARCH_ALL = false;
					Intent mIntent = new Intent(mContext,MainSearchActivity.class);
					mIntent.putExtra("ExtraHasBack", true);
					StaticConstant.searchType = "company";
					StaticConstant.searchChid = "89439";
					mIntent.putExtra("ExtraChid", StaticConstant.searchChid);
					startActivity(mIntent);
				}
			});
		}
	}
	
	/**
	 * 注入View类，按顺序尝试，直到成功创建一个
	 * @param className 依次尝试的类名
	 */
    private void injectView(String... className) {
		// Stops at the first success; a view set before the call also skips every candidate.
		for(int i=0; i<className.length; i++) {
			if(mView != null) {
				break;
			}
			
			try {
				// Any failure, such as a missing class or no Context constructor, is swallowed and
				// the next name is tried.
				Class<? extends BaseView> clazz = (Class<? extends BaseView>) Class.forName(className[i]);
				mView = clazz.getConstructor(Context.class).newInstance(mContext);
			} catch (Exception e) {
			}
		}
	}
    
	/**
	 * 初始化
	 */
	private void init(){
		Intent intent = getIntent();
		mType = intent.getStringExtra("ExtraType");
		mTypeID = intent.getStringExtra("ExtraTypeID");
		mChid = intent.getStringExtra("ExtraChid");
		
		// Empty defaults keep the string comparisons and class-name concatenation free of null.
		mType = mType == null ? "" : mType;
		mTypeID = mTypeID == null ? "" : mTypeID;
		mChid = mChid == null ? "" : mChid;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mView = null;
	}
}
