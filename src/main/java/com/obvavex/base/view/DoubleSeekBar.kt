package com.obvavex.base.view
