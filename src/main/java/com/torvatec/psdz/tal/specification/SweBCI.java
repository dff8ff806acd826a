package com.torvatec.psdz.tal.specification;
import java.util.List;

import com.torvatec.psdz.api.data.tal.TAL;

public interface SweBCI {

    List requestSweList(TAL p0, boolean p1);
}
