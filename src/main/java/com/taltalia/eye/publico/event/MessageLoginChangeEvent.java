package com.taltalia.eye.publico.event;

/** Posted after a login or logout; receivers read the state from AppVariate. */
public class MessageLoginChangeEvent {
}
