package org.solvavia.fw.core;

import android.app.Service;

/**
 * Zoo service
 * 
 */
public abstract class ZooService extends Service {

}
