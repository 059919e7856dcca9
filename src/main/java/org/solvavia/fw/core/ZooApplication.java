package org.solvavia.fw.core;

import android.app.Application;

/**
 * Zoo application
 */
public abstract class ZooApplication extends Application {

}
