/*
 * Contract for a call: typed send and receive with a continuation, plus attributes, pipeline,
 * parameters, response and route.
 */
package app.routing;

import r7.z0_2;

public interface ApplicationCall extends pe.p0_2 {
    Object send(Object value, h9.a_2 type, bb.e continuation);

    y8.b_2 getAttributes();

    u8.d getPipeline();

    z0_2 getParameters();

    v8.a_2 getResponse();

    Object receive(h9.a_2 type, bb.e continuation) throws o8.b_2;

    Route getRoute();
}
