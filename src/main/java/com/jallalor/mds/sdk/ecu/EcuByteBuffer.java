/*
 * Uses the same fixed 128-byte static buffer scheme as ByteBuffer, but as separate storage for
 * data returned by the ECU, so its contents never mix with the other buffers.
 */
package com.jallalor.mds.sdk.ecu;

import com.jallalor.mds.sdk.utils.LogMds;

import java.util.Arrays;

/**
 * @describe Byte[] get from ecu.
 */
public class EcuByteBuffer
{
	public static byte[] mbData = new byte[128];
	public static int mnStart;
	public static int mnLength;
	
	/**
	 * Clear buffer.
	 */
	public static void Clear()
	{
		Arrays.fill(mbData, (byte)0);
		mnStart = 0;
		mnLength = 0;
	}
	/**
	 * Append returned data to cache.
	 * @param pByte		byte[] get from ECU.
	 * @param nLength	byte[] length.
	 */
	public static void Append(byte[] pByte, int nLength)
	{
		if(mnLength + nLength > 128)
		{
			LogMds.d("CeleryZhao", "缓冲区已满，不再添加");
			return;
		}
		
		System.arraycopy(pByte, 0, mbData, mnLength, nLength);
		mnLength += nLength;
	}
	/**
	 * Remove byte[] data at head to nLength, and update Cache.
	 * @param nLength	byte[] length to remove.
	 */
	public static void RemoveBefore(int nLength)
	{
		// The caller must pass an nLength no greater than mnLength. Example: with 10 bytes held,
		// removing 4 copies bytes 4..9 into a fresh zeroed array at 0..5 and leaves mnLength at 6.
		mnLength -= nLength;
		
		if(mnLength == 0)
		{
			Arrays.fill(mbData, (byte)0);
		}
		else
		{
			byte[] byTemp = new byte[128];
			Arrays.fill(byTemp, (byte)0);
			System.arraycopy(mbData, nLength, byTemp, 0, mnLength);
			mbData = byTemp;
		}
	}
}
