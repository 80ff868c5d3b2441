/*
 * Describes an IDE choice by id, name and icon; isExternal defaults to false.
 */
package com.intellij.spaceport.gateway.rd

import javax.swing.Icon

data class IdeProduct(
    val id: String,
    val ideName: String,
    val icon: Icon,
    val isExternal: Boolean = false,
)
