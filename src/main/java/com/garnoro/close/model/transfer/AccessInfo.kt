package com.garnoro.close.model.transfer

import entities.Publisher

/** What a closer code gives access to; a new show comes with its publisher. */
sealed class AccessInfo

class AccessNewShowInfo(val publisher: Publisher) : AccessInfo()
