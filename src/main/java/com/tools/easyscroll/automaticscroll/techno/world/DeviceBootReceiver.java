package com.tools.easyscroll.automaticscroll.techno.world;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DeviceBootReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// A null intent is skipped before its action is read.
		if (intent != null)
		{
			// The boot action is checked, but nothing is started on boot.
			Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction());
		}
	}
}
