/*
 * Order confirmation activity with no behaviour beyond BaseActivity.
 */
package com.brimeria;

import com.soltanix.base.BaseActivity;

public class Skin6OrderformConfirmActivity  extends BaseActivity{
}
