/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.oa8000.main.chat.ui;

public class ChatLocInfoActivity {
}
