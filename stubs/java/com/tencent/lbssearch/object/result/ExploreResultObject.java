// Stand-in for Tencent search's nearby-explore result (Tencent search SDK): same place list as a search.
package com.tencent.lbssearch.object.result;

public class ExploreResultObject extends SearchResultObject {
}
