/*
 * Builds the channel adapter named by the configured SDK name through reflection, and keeps the
 * last instance that loaded in currentAdapter for getCurrentAdapter. An empty name or any load,
 * instantiation or cast failure is logged and returns null, and currentAdapter keeps its earlier
 * value.
 */
package com.oblelio.fusionsdk.adapter;

import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.util.JyLog;

import java.util.Locale;

/**
 * 根据配置文件加载对应的适配器实现类
 * 
 */
public final class AdapterFactory {
	
	private static IAdapter currentAdapter = null;
	
	/**
	 * 创建适配器,如果SDK名称为空或适配器实现类不存在将返回null
	 * @return 适配器
	 */
	public static IAdapter createAdapter()
	{
		String fusionSDKName = FusionConfigHelper.getInstance().getSdkName();
		IAdapter adapter = null;
		if (fusionSDKName != null && fusionSDKName.length() > 0)
		{
			// The name is lowercased with Locale.ROOT so it does not depend on the device locale,
			// e.g. "KKUU" gives SDKkkuuAdapter.
			String adapterClassName = "com.oblelio.fusionsdk.adapter.SDK" + fusionSDKName.toLowerCase(Locale.ROOT) + "Adapter";
			try {
				currentAdapter = (IAdapter)Class.forName(adapterClassName).newInstance();
			} catch (Exception e) {
				JyLog.e(e.getMessage(), e);
				JyLog.e("找不到" + fusionSDKName + "对应的实现类");
				return null;
			}
			adapter = currentAdapter;
		}
		else
		{
			JyLog.e("sdkName不能为空！");
		}
		return adapter;
	}
	
	public static IAdapter getCurrentAdapter()
	{
		return currentAdapter;
	}
}
