/*
 * Holds integer codes, a temp-data directory path and a service name as constants on a
 * package-private interface, so only this package sees them.
 */
package com.baidu.location;

import android.os.Environment;

/*
 * 存放地位模块用到的常量值。
 */
interface LocationConstants {
	/**
	 * code1 and code1Alt both equal 1, so one switch cannot use both as case labels.
	 */
	public static final int code41 = 41, code42 = 42, code43 = 43, code0 = 0,
			code51 = 51, code52 = 52, code53 = 53, code54 = 54, code55 = 55,
			code56 = 56, code1 = 1, code2 = 2, code3 = 3, code4 = 4, code61 = 61,
			code62 = 62, code63 = 63, code64 = 64, code65 = 65, code21 = 21,
			code22 = 22, code23 = 23, code24 = 24, code25 = 25, code26 = 26,
			code27 = 27, code28 = 28, code71 = 71, code81 = 81, code91 = 91,
			code92 = 92,
			code101 = 101, code110 = 110, code111 = 111, code201 = 201,
			code202 = 202, code203 = 203, code204 = 204, code205 = 205,
			code206 = 206, code207 = 207, code208 = 208, code209 = 209, code301 = 301,
			code31 = 31, code11 = 11, code12 = 12, code13 = 13, code14 = 14,
			code15 = 15,code1Alt=1;

	/**
	 * Computed from the external storage directory when the interface is initialized, so it is not
	 * a compile-time constant.
	 */
	public static final String tempDataPath = Environment
			.getExternalStorageDirectory().getPath() + "/baidu/tempdata";

	
	public static final int code5120 = 5120;
	public static final int code57=57;
	public static final int code12000=12000;
	public static final String serviceName = "baidu_location_service";
}
