// Stand-in for Chris Banes' PullToRefresh library (com.github.chrisbanes.pulltorefresh:library), which is served
// only as an apklib (sources and res, no jar). The code names this type for a field that nothing assigns.
package com.handmark.pulltorefresh.library;

public class PullToRefreshHorizontalScrollView {
}
