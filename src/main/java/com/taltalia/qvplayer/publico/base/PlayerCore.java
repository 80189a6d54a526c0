package com.taltalia.qvplayer.publico.base;

/** The player SDK's base type of a player core (a play window keeps one). */
public abstract class PlayerCore {
}
