package com.torvatec.psdz.secure.feature.activation.bci;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.secure.feature.activation.data.SollSfa;
import java.util.Set;

public interface SfaSollBCI {

    SollSfa generateSfaSollStand(SVT p0, Set p1, Set p2);
}
