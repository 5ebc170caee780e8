// Stand-in for the Clarity SDK's log level (not served): the level the Application sets.
package com.microsoft.clarity.models;

public enum LogLevel {
    Verbose
}
