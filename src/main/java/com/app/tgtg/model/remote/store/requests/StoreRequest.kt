/*
 * An empty store request type with no fields to send.
 */
package com.app.tgtg.model.remote.store.requests

class StoreRequest
