/*
 * Callback that receives a View and an int position, through its single abstract method.
 */
package com.ellebex.mInterface;

import android.view.View;

public interface RvOnItemClickLitener {
	void rvOnItemClick(View view, int position);
}
