// Stand-in for the Downjoy platform SDK: an error code and its message.
package com.downjoy;

public class DownjoyError
{
	private final int mErrorCode;
	private final String mErrorMessage;

	public DownjoyError(int errorCode, String errorMessage)
	{
		mErrorCode = errorCode;
		mErrorMessage = errorMessage;
	}

	public int getMErrorCode()
	{
		return mErrorCode;
	}

	public String getMErrorMessage()
	{
		return mErrorMessage;
	}

	@Override
	public String toString()
	{
		return "DownjoyError " + mErrorCode + ": " + mErrorMessage;
	}
}
