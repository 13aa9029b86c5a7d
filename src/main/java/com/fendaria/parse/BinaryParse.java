/*
 * Keeps the raw response bytes as revData, but only if the base parser accepts them.
 */
package com.fendaria.parse;

public class BinaryParse extends BaseParse
{

	public byte[] revData;

	public BinaryParse(int networkCode)
	{
		super(networkCode);
	}

	@Override
	public boolean parse(byte[] rdata)
	{
		if (!super.parse(rdata))
		{
			return false;
		}

		revData = rdata;

		return true;
	}

}
