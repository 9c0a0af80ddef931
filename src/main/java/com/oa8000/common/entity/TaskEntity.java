/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.oa8000.common.entity;

public class TaskEntity {
}
