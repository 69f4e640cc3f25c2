/*
 * Positive-button listener of the top-up dialog: it reads and checks the typed amount, then opens
 * the pay screen with request code 5.
 */
package com.solletix.beltabex.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

class RechargeConfirmListener implements DialogInterface.OnClickListener{
	final RechargeFragment owner;
	final EditText amountInput;
	
	RechargeConfirmListener(RechargeFragment owner, EditText amountInput)
	{
		this.owner = owner;
		this.amountInput=amountInput;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		String amount = amountInput.getText().toString().trim();
		if(TextUtils.isEmpty(amount))
		{
			owner.showToast("请输入充值金额");
			return ;
		}
		
		// Text that parseDouble cannot read, such as a lone dot, throws NumberFormatException
		// here.
		double account=Double.parseDouble(amount);
		// Amounts below one cent, such as 0 or 0.005, are rejected; 0.01 passes.
		if(account<0.01)
		{
			owner.showToast("请输入正确金额");
			return ;
		}
		// The balance is passed as 0 for a top-up; onActivityResult later reads the amount back
		// from the pay extra.
		owner.startPayActivity("学妹充值", "充值账户余额", account, 0, 5);
	}
}
