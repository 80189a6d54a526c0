package com.taltalia.publico.entity

import java.util.HashSet

class QvAlarmHashSet(var allOrNone: String): HashSet<String>() {

    override val size: Int
        get() = super.size

    init {
        // "ALL"/"NONE" keep it empty; otherwise "1,3" gives {"1","3"}.
        if ("ALL" != allOrNone && "NONE" != this.allOrNone) {
            addAll(allOrNone.split(","))
        }
    }

    override fun toString(): String {
        if ("ALL" != allOrNone && "NONE" != allOrNone) {
            // An explicit set that has been emptied prints as "NONE".
            return if (isEmpty()) "NONE" else joinToString(",")
        }
        return allOrNone
    }

    override fun add(element: String): Boolean {
        // Any edit drops ALL/NONE mode, so contains then checks real elements. ALL first becomes
        // every type from 1 to 63, so the edit changes only its own type.
        if ("ALL" == allOrNone) for (type in 1..63) super.add(type.toString())
        allOrNone = ""
        return super.add(element)
    }

    override fun contains(element: String): Boolean {
        if ("ALL" == allOrNone) {
            return true
        }
        return if ("NONE" == allOrNone) {
            false
        } else {
            super.contains(element)
        }
    }

    override fun remove(element: String): Boolean {
        if ("ALL" == allOrNone) for (type in 1..63) super.add(type.toString())
        allOrNone = ""
        return super.remove(element)
    }
}
