/*
 * Empty package-private base class that marks the request body types in this package.
 */
package com.obrenor.clientcore.model.request_info;

class RequestInfo
{
    RequestInfo() {}
}
