package com.oa8000.common.model.trace;

import java.io.Serializable;

/**
 * 自定义视图内容
 */
public class TraceCustomViewContentModel implements Serializable {
}
