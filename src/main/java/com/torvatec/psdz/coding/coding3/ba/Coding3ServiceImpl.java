package com.torvatec.psdz.coding.coding3.ba;

import com.torvatec.psdz.coding.coding3.spec.Coding3ServiceBCI;

/** The coding 3 service handed to the coding tasks; it has no operations of its own. */
public class Coding3ServiceImpl implements Coding3ServiceBCI {
}
