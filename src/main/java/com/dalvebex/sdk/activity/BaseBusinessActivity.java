/*
 * Adds the shared context menu and an About option-menu entry on top of BaseActivity, and maps
 * menu item ids to actions.
 */
package com.dalvebex.sdk.activity;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.dalvebex.business.R;

/**
 * 系统中业务子类无法实现的一些公共方法在此实现
 * @說明: 业务子类无法实现
 * 
 * 
 */
public abstract class BaseBusinessActivity extends BaseActivity {

	/**
	 * Item ids start at Menu.FIRST. onCreateOptionsMenu adds only ABOUT, so the other cases
	 * fire only for items with these ids added elsewhere.
	 */
	private static final int XML_ADD = Menu.FIRST;
	private static final int XML_UPDATE = Menu.FIRST + 1;
	private static final int ABOUT = Menu.FIRST + 2;
	private static final int EXIT_SYS = Menu.FIRST + 3;
	//子类继承创建上下文菜单用
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		MenuInflater inflater = getMenuInflater();
		// Every context menu opened in a subclass starts with the items of content_menu.
		inflater.inflate(R.menu.content_menu, menu);
		super.onCreateContextMenu(menu, v, menuInfo);
	}
	//底部的菜单
   @Override
	public boolean onCreateOptionsMenu(Menu menu) {
	   // The order argument equals the ABOUT id, so the entry sorts by that value among other
	   // items.
	   menu.add(Menu.NONE, ABOUT, Menu.FIRST + 2, getString(R.string.about))
		.setIcon(R.drawable.dialog_info);
		return super.onCreateOptionsMenu(menu);
	}
   
   //点击菜单项的方法
  @Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
	  // Ids handled here return true, which consumes the selection. ABOUT is consumed without any
	  // action, and unknown ids go to the framework.
	  boolean ret = true;
	  switch (item.getItemId()) {
	case XML_ADD:
		setTitle("xml添加");
		break;
	case XML_UPDATE:	
		setTitle("xml更新");
		break;
	case ABOUT:
		break;
	case EXIT_SYS:
		exitSys();
		break;
	default:
		ret = super.onMenuItemSelected(featureId, item);
		break;
	}
		return ret;
	}
  
  
  
  
}
